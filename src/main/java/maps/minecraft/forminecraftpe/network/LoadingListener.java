package maps.minecraft.forminecraftpe.network;

/**
 * A callback pair that reports whether a load finished or failed.
 */
public interface LoadingListener {
    void loadingFinished();

    void onFailure();
}
