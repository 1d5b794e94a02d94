package resource;

import com.bumptech.glide.Glide;

import app.context2.AppContextHolder;

/**
 * Shared in-memory resources of the pages: the images the image loader keeps in memory.
 * Releasing them frees that memory; the images load again from disk when next shown.
 */
public class ResourceManager {
    public static final ResourceManager INSTANCE = new ResourceManager();

    public static ResourceManager getInstance() {
        return INSTANCE;
    }

    /**
     * Main thread only, as Glide's memory cache is.
     */
    public void release() {
        Glide.get(AppContextHolder.getContext()).clearMemory();
    }
}
