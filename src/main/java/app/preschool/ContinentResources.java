/*
 * Holds parallel lookup tables for the continent and ocean sets: images, display names and sound
 * clips. Each kind is grouped into a two-element set array, where index 0 is continents and index
 * 1 is oceans. Within a set, the same position in the image, name and sound arrays refers to one
 * place. The arrays must therefore keep the same length and order.
 */
package app.preschool;

import com.idcl.contiocean.R;

public class ContinentResources extends SoundSettings {

    /**
     * Entry 0 is the overview picture. The continent arrays hold 8 entries and the ocean arrays
     * hold 6.
     */
    public static int[] continentImages = new int[] {
        R.drawable.world_map,
        R.drawable.asia,
        R.drawable.europe,
        R.drawable.africa,
        R.drawable.australia,
        R.drawable.north_america,
        R.drawable.south_america,
        R.drawable.antarctica
    };

    public static int[] oceanImages = new int[]
    {
        R.drawable.ocean,
        R.drawable.atlantic_ocean,
        R.drawable.pacific_ocean,
        R.drawable.arctic_ocean,
        R.drawable.indian_ocean,
        R.drawable.southern_ocean
    };

    /**
     * For example, imageSets[1][2] is the Pacific Ocean drawable. It pairs with nameSets[1][2],
     * "PACIFIC OCEAN", and soundSets[1][2].
     */
    public static int[][] imageSets = new int[][] { continentImages, oceanImages };

    public static String[] continentNames = new String[] { "WORLD MAP", "ASIA", "EUROPE", "AFRICA", "AUSTRALIA", "NORTH AMERICA", "SOUTH AMERICA", "ANTARCTICA" };

    public static String[] oceanNames = new String[] {"OCEANS", "ATLANTIC OCEAN", "PACIFIC OCEAN", "ARCTIC OCEAN", "INDIAN OCEAN", "SOUTHERN OCEAN"};

    public static String[][] nameSets = new String[][] { continentNames, oceanNames };

    public static int[] continentSounds = new int[] { 
        R.raw.world_map, 
        R.raw.asia,
        R.raw.europe,
        R.raw.africa,
        R.raw.australia,
        R.raw.north_america,
        R.raw.south_america,
        R.raw.antarctica
    };

    public static int[] oceanSounds = new int[] { 
        R.raw.ocean, 
        R.raw.atlantic_ocean,
        R.raw.pacific_ocean,
        R.raw.arctic_ocean,
        R.raw.indian_ocean,
        R.raw.southern_ocean
    };

    public static int[][] soundSets = new int[][] { continentSounds, oceanSounds };
}
