package maps.minecraft.forminecraftpe.network;

import java.io.File;

/**
 * A checked throwable for an oversized file; the given file is not kept.
 */
public class FileTooBigException extends Throwable {
    public FileTooBigException(File file) {
    }
}
