package resource;

/**
 * One file of a resource set: where it is fetched from and the local path it is stored at.
 */
public class ResourceFile {
    public final String url;
    public final String path;

    public ResourceFile(String url, String path) {
        this.url = url;
        this.path = path;
    }
}
