package maps.minecraft.forminecraftpe.network;

/**
 * A single callback telling an implementer that its source data changed.
 */
public interface DataChangeListener {
    void onDataChanged();
}
