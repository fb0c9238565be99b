package app.preschool;

public class SoundSettings {

    /** With a raw resource's id, this forms the URI of a bundled sound. */
    public static String resourceUriPrefix = "android.resource://com.idcl.contiocean/";

    /** The tracks (without ".mp3") that BackgroundMusic looks for in the external music folder. */
    public static String[] musicFileNames = new String[] { "music1", "music2", "music3", "music4", "music5", "music6", "music7", "music8", "music9", "music10" };
}
