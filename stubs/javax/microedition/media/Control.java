package javax.microedition.media;

/** Stand-in for the MMAPI Control interface: a control obtained from a Player. */
public interface Control {
}
