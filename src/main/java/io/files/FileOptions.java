/*
 * Holds shared option arrays for java.nio file calls: opening, copying, walking, link handling and
 * file attributes. Callers can pass one of these instead of building their own array.
 */
package io.files;

import java.nio.file.CopyOption;
import java.nio.file.FileVisitOption;
import java.nio.file.LinkOption;
import java.nio.file.OpenOption;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.nio.file.attribute.FileAttribute;

/**
 * Constants for options that're valid in different situations.
 */
public final class FileOptions {

    /**
     * Creates the file if it is missing and empties it if it already exists.
     */
    public static final OpenOption[] truncateOptions = {StandardOpenOption.CREATE, StandardOpenOption.TRUNCATE_EXISTING};

    /**
     * Creates the file if it is missing, and writes go to the end of the existing content.
     */
    public static final OpenOption[] appendOptions = {StandardOpenOption.CREATE, StandardOpenOption.APPEND};

    public static final CopyOption[] noCopyOptions = {};

    public static final PathOption[] noPathOptions = new PathOption[0];

    public static final FileAttribute<?>[] noFileAttributes = {};

    public static final FileVisitOption[] noVisitOptions = {};

    public static final LinkOption[] noLinkOptions = {};

    /**
     * Despite the "no" in its name, this holds NOFOLLOW_LINKS, so symbolic links are not followed.
     */
    @Deprecated
    public static final LinkOption[] noFollowLinkOptions = new LinkOption[]{LinkOption.NOFOLLOW_LINKS};

    /**
     * A single null value, not an array.
     */
    public static final LinkOption nullLinkOption = null;

    public static final OpenOption[] noOpenOptions = {};

    public static final Path[] noPaths = {};
}
