package javax.microedition.media.control;

import javax.microedition.media.Control;

/** Stand-in for the MMAPI VolumeControl: a player's volume, 0..100. */
public interface VolumeControl extends Control {
	/**
	 * Only setLevel here; MMAPI's VolumeControl also has getLevel, setMute and isMuted.
	 */
	int setLevel(int level);
}
