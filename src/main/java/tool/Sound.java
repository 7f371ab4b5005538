package tool;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public class Sound{
	Player music = null, sounds[];
	public int volume;
	public String musicStr;
	public boolean wavAble = false;
	public VolumeControl vc = null;

	/**
	 * A null protocol asks for content types across all protocols. The answer is cached in
	 * wavAble.
	 */
	public boolean waveAble() {
		String[] types = Manager.getSupportedContentTypes(null);
		for (int i = 0; i < types.length; i++) {
			if ("audio/x-wav".equals(types[i])) {
				wavAble = true;
				return true;
			}
		}
		wavAble = false;
		return false;
	}

	/**
	 * Closes the previous player first, so at most one music player is held. The path is stored
	 * before creation, so reloadMusic can retry it. Failures are silent and leave music possibly
	 * null. Playback is prepared but not started.
	 */
	public void createMusic(String path) {
		closeMusic();
		try{
			musicStr = path;
		music = Manager.createPlayer(path, "audio/midi");
		if (music != null) {
			if (music.getState() != Player.CLOSED) {
				music.realize();
				music.prefetch();
			}
		}
		setVolume();}
		catch(Exception e){}
	}

	/**
	 * The MMAPI level runs 0..100, so volume is expected in 0..4, e.g. 3 gives 75.
	 */
	public void setVolume() {
		if (music != null) {
			vc = (VolumeControl) music.getControl("VolumeControl");
			vc.setLevel((volume * 25));
		}
	}

	/**
	 * A volume of 0 or less releases the player and clears musicStr, so reloadMusic cannot rebuild
	 * it later. Only a PREFETCHED player is started, and a loop count of -1 repeats indefinitely.
	 */
	public void playMusic() {
		if(volume<=0){
			closeMusic();
		}else{
		try {
			if (music != null) {
				if (music.getState() == Player.PREFETCHED) {
					music.setLoopCount(-1);
					music.start();
				}
			}
		} catch (Exception e) {
		}}
	}

	public void playMusicOnce(){
		if(volume<=0){
			closeMusic();
		}else{
			try {
				if (music != null) {
					if (music.getState() == Player.PREFETCHED) {
						music.setLoopCount(1);
						music.start();
					}
				}
			} catch (Exception e) {
			}}
	}

	public void createSounds(int count) {
		sounds = new Player[count];
	}

	public Player createSound(String path) {
		Player player = null;
		try {
			player = Manager.createPlayer(path, "audio/x-wav");
			if (player != null) {
				if (player.getState() != Player.CLOSED) {
					player.realize();
					player.prefetch();
				}
			}
		} catch (Exception e) {
			wavAble = false;
			if (player != null) {
				player.close();
			}
			player = null;
		}
		return player;
	}

	/**
	 * Exceptions, including a bad index or an unset array, are caught. Empty slots are skipped.
	 */
	public void playSound(int i) {
		if (volume > 0) {
			try {
				if (sounds[i] != null) {
					vc = (VolumeControl) sounds[i].getControl("VolumeControl");
					vc.setLevel((volume * 25));
					// A clip still playing is stopped and brought back to PREFETCHED, so the check
					// below starts it again.
					if (sounds[i].getState() == Player.STARTED) {
						sounds[i].stop();
						sounds[i].deallocate();
						sounds[i].prefetch();
					}
					if (sounds[i].getState() == Player.PREFETCHED) {
						sounds[i].start();
					}
				}
			} catch (Exception e) {
				System.out.println("play sound error");
			}
		}
	}

	public void pauseMusic() {
		try {
			if (music != null) {
				if (music.getState() == Player.STARTED) {
					music.stop();
				}
			}
		} catch (Exception e) {

		}
	}
	
	public void closeMusic(){
		if (music != null) {
			music.close();
			music = null;
			System.gc();
			musicStr=null;
		}
	}

	/**
	 * Rebuilds the player from the saved path instead of resuming it, and leaves it prepared but
	 * not playing.
	 */
	public void reloadMusic(){
		if(music != null && music.getState() != Player.STARTED && volume > 0){
			createMusic(musicStr);
		}
	}
}
