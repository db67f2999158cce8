/*
 * Holds one catalogue entry. Its display fields are fixed when it is built, while the download
 * addresses, the premium flag and the lock state are set only by the JSON constructor. For maps
 * built from plain fields, such as the native-ad entries, those stay null or false. Since the lock
 * state is a snapshot taken at reading time, a map's lock state changes only when a new Map is
 * built.
 */
package maps.minecraft.forminecraftpe.datamodel;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * One map of the catalogue. Maps sort by name; a map is locked while it is premium and not
 * unlocked.
 */
public class Map implements Serializable, Comparable<Map> {
    private final String name;
    private final String img;
    private final String category;
    private final String description;
    private final String description_Ru;
    private String mapUrl;
    private String mapUrlBackup;
    private boolean premium;
    private boolean locked;

    public Map(String name, String img, String category, String description, String description_Ru) {
        this.name = name;
        this.img = img;
        this.category = category;
        this.description = description;
        this.description_Ru = description_Ru;
    }

    /**
     * Reads one object of the catalogue; "0" stands for a missing Russian description.
     */
    public Map(JSONObject json, boolean unlocked) {
        // Any key that is missing, other than description_Ru, gives an empty string.
        this(json.optString("name"), json.optString("img"), json.optString("category"),
                json.optString("description"), json.optString("description_Ru", "0"));
        mapUrl = json.optString("mapUrl");
        mapUrlBackup = json.optString("mapUrlBackup");
        premium = json.optBoolean("premium");
        // For example, premium true with unlocked false gives locked; a map that is not premium is
        // never locked, whatever the preferences hold.
        locked = premium && !unlocked;
    }

    public String getName() {
        return name;
    }

    public String getImg() {
        return img;
    }

    public String getCategory() {
        return category;
    }

    public String getDescription() {
        return description;
    }

    public String getDescription_Ru() {
        return description_Ru;
    }

    public String getMapUrl() {
        return mapUrl;
    }

    public String getMapUrlBackup() {
        return mapUrlBackup;
    }

    public boolean isPremium() {
        return premium;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public int compareTo(Map other) {
        // The String comparison is case sensitive, so "Zeta" sorts before "alpha".
        return name.compareTo(other.name);
    }
}
