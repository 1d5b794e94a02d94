/*
 * Maps each track group of a period to one renderer, records that renderer's per-track values, and
 * hands the mapping to a subclass that picks tracks. In selectTracks, findBestRenderer picks a
 * renderer for each group and getFormatSupport gathers its values. Groups that no renderer scores
 * above zero go to an extra slot at index renderers.length. The filled rows become a TrackInfo,
 * which is passed to the abstract selectTracksInternal, and the returned pair is wrapped with that
 * TrackInfo in an AppPreferences.
 */
package app.player.track;

import android.util.Pair;

import androidx.media3.common.Timeline;
import androidx.media3.common.TrackGroup;
import androidx.media3.exoplayer.ExoPlaybackException;
import androidx.media3.exoplayer.RendererCapabilities;
import androidx.media3.exoplayer.RendererConfiguration;

import bitstream.BinarySearch;

import java.util.Arrays;

import tracks.MediaSource;
import tracks.TrackGroupArray;

public abstract class ExoTrackSelector extends SoundEffectManager {
    public TrackInfo info;

    /**
     * Receives the TrackInfo, the same supports array indexed by renderer, group and track, and
     * each renderer's z() value; the second array of the result also goes to CameraRecordState.b.
     */
    public abstract Pair<RendererConfiguration[], CameraEngine[]> selectTracksInternal(TrackInfo info, int[][][] formatSupport, int[] mixedMimeTypeAdaptationSupports, MediaSource.MediaPeriodId parameters, Timeline params) throws ExoPlaybackException;

    /**
     * Arrays indexed by renderer; supportFlags is further indexed by group within that renderer,
     * then by track within that group.
     */
    public static final class TrackInfo {
        public final String[] trackNames;
        public final int[] trackTypes;
        public final TrackGroupArray[] trackGroups;
        public final int[][][] supportFlags;
        public final int[] mixedSupport;
        public final TrackGroupArray unmappedGroups;
        public final int rendererCount;

        /**
         * mixedSupport comes before supportFlags here, unlike the field order; rendererCount is
         * taken from trackTypes alone.
         */
        public TrackInfo(String[] trackNames, int[] trackTypes, TrackGroupArray[] trackGroups, int[] mixedSupport, int[][][] supportFlags, TrackGroupArray unmappedGroups) {
            this.trackNames = trackNames;
            this.trackTypes = trackTypes;
            this.trackGroups = trackGroups;
            this.supportFlags = supportFlags;
            this.mixedSupport = mixedSupport;
            this.unmappedGroups = unmappedGroups;
            this.rendererCount = trackTypes.length;
        }

        public int getRendererCount() {
            return this.rendererCount;
        }

        public int getRendererType(int renderer) {
            return this.trackTypes[renderer];
        }

        public TrackGroupArray getRendererTrackGroups(int renderer) {
            return this.trackGroups[renderer];
        }

        public int getRawSupport(int renderer, int group, int trackIndex) {
            return this.supportFlags[renderer][group][trackIndex];
        }

        public int getFormatSupport(int renderer, int group, int trackIndex) {
            return RendererCapabilities.F(getRawSupport(renderer, group, trackIndex));
        }

        /**
         * Keeps the indices of tracks whose F value is 4, or also 3 when allowExceedsCapabilities
         * is set, and scores only those. Example: F values 4, 3, 2 give {0}, or {0, 1} with the
         * flag; if none qualify, the empty list makes getSupportForTracks return 16.
         */
        public int getAdaptiveSupport(int renderer, int group, boolean allowExceedsCapabilities) {
            int length = this.trackGroups[renderer].b(group).a;
            int[] supported = new int[length];
            int count = 0;
            for (int trackIndex = 0; trackIndex < length; trackIndex++) {
                int formatSupport = getFormatSupport(renderer, group, trackIndex);
                if (formatSupport == 4 || (allowExceedsCapabilities && formatSupport == 3)) {
                    supported[count] = trackIndex;
                    count++;
                }
            }
            return getSupportForTracks(renderer, group, Arrays.copyOf(supported, count));
        }

        /**
         * Returns the lowest n() of the listed tracks' raw flags, starting from 16, and also caps
         * it with mixedSupport[renderer] once a track's l value fails BinarySearch.c against the
         * first track's; an empty list returns 16.
         */
        public int getSupportForTracks(int renderer, int group, int[] trackIndices) {
            int minimumFormatSupport = 16;
            boolean differs = false;
            boolean mixed = false;
            String first = null;
            int i = 0;
            while (i < trackIndices.length) {
                int trackIndex = trackIndices[i];
                String value = this.trackGroups[renderer].b(group).c(trackIndex).l;
                int next = i + 1;
                if (i == 0) {
                    first = value;
                } else {
                    differs = !BinarySearch.c(first, value);
                }
                mixed |= differs;
                minimumFormatSupport = Math.min(minimumFormatSupport, RendererCapabilities.n(this.supportFlags[renderer][group][trackIndex]));
                i = next;
            }
            // Example: n values 8 and 12 with differing l values and a mixedSupport of 4 give 4;
            // with matching l values the result is 8.
            return mixed ? Math.min(minimumFormatSupport, this.mixedSupport[renderer]) : minimumFormatSupport;
        }

        public TrackGroupArray getUnmappedGroups() {
            return this.unmappedGroups;
        }
    }

    /**
     * Scores each renderer by the highest F value it gives any track in the group; the first
     * renderer with the top score wins, and renderers.length comes back when every score is 0,
     * leaving the group unmapped. With mixedMimeTypeSupport, an equally scored renderer with no
     * groups yet replaces a best that already has some. Example: scores 4 and 4 with counts 1 and
     * 0 give 1 with the flag, 0 without.
     */
    public static int findBestRenderer(RendererCapabilities[] renderers, TrackGroup group, int[] rendererTrackGroupCounts, boolean mixedMimeTypeSupport) throws ExoPlaybackException {
        // Starting at 1 keeps the tie rule off until a strictly higher score has chosen a
        // renderer.
        int bestIsUnused = 1;
        int bestIndex = renderers.length;
        int bestLevel = 0;
        for (int index = 0; index < renderers.length; index++) {
            RendererCapabilities renderer = renderers[index];
            int level = 0;
            for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
                level = Math.max(level, RendererCapabilities.F(renderer.a(group.c(trackIndex))));
            }
            int isUnused = rendererTrackGroupCounts[index] == 0 ? 1 : 0;
            if (level > bestLevel || (level == bestLevel && mixedMimeTypeSupport && bestIsUnused == 0 && isUnused != 0)) {
                bestIndex = index;
                bestIsUnused = isUnused;
                bestLevel = level;
            }
        }
        return bestIndex;
    }

    public static int[] getFormatSupport(RendererCapabilities renderer, TrackGroup group) throws ExoPlaybackException {
        int[] support = new int[group.a];
        for (int i = 0; i < group.a; i++) {
            support[i] = renderer.a(group.c(i));
        }
        return support;
    }

    public static int[] getRendererCapabilities(RendererCapabilities[] renderers) throws ExoPlaybackException {
        int[] mixedSupport = new int[renderers.length];
        for (int i = 0; i < renderers.length; i++) {
            mixedSupport[i] = renderers[i].z();
        }
        return mixedSupport;
    }

    @Override
    public final void setInfo(Object info) {
        this.info = (TrackInfo) info;
    }

    @Override
    public final AppPreferences selectTracks(RendererCapabilities[] renderers, TrackGroupArray trackGroups, MediaSource.MediaPeriodId periodId, Timeline timeline) throws ExoPlaybackException {
        // Row renderers.length collects unmapped groups, and every row can hold all groups since
        // one renderer may receive them all.
        int[] groupCounts = new int[renderers.length + 1];
        TrackGroup[][] groups = new TrackGroup[renderers.length + 1][];
        int[][][] supports = new int[renderers.length + 1][][];
        for (int i = 0; i < groups.length; i++) {
            groups[i] = new TrackGroup[trackGroups.a];
            supports[i] = new int[trackGroups.a][];
        }
        int[] rendererCapabilities = getRendererCapabilities(renderers);
        for (int groupIndex = 0; groupIndex < trackGroups.a; groupIndex++) {
            TrackGroup group = trackGroups.b(groupIndex);
            // For groups whose c equals 5, findBestRenderer's tie rule moves them onto equally
            // scored renderers that have no groups yet.
            boolean preferUnassociated = group.c == 5;
            int bestRenderer = findBestRenderer(renderers, group, groupCounts, preferUnassociated);
            // Unmapped groups get zeros, one per track, since no renderer is asked about them.
            int[] formatSupport = bestRenderer == renderers.length ? new int[group.a] : getFormatSupport(renderers[bestRenderer], group);
            int count = groupCounts[bestRenderer];
            groups[bestRenderer][count] = group;
            supports[bestRenderer][count] = formatSupport;
            groupCounts[bestRenderer] = count + 1;
        }
        TrackGroupArray[] rendererGroups = new TrackGroupArray[renderers.length];
        String[] names = new String[renderers.length];
        int[] types = new int[renderers.length];
        for (int i = 0; i < renderers.length; i++) {
            int count = groupCounts[i];
            // Only the first count entries of each row are filled; each row goes to
            // BinarySearch.I0 together with that count.
            rendererGroups[i] = new TrackGroupArray(BinarySearch.I0(groups[i], count));
            supports[i] = BinarySearch.I0(supports[i], count);
            names[i] = renderers[i].getName();
            types[i] = renderers[i].f();
        }
        int unmappedCount = groupCounts[renderers.length];
        // The extra row of groups becomes the unmapped array, while the extra row of supports is
        // passed on without going through BinarySearch.I0.
        TrackInfo trackInfo = new TrackInfo(names, types, rendererGroups, rendererCapabilities, supports, new TrackGroupArray(BinarySearch.I0(groups[renderers.length], unmappedCount)));
        Pair<RendererConfiguration[], CameraEngine[]> result = selectTracksInternal(trackInfo, supports, rendererCapabilities, periodId, timeline);
        return new AppPreferences(result.first, result.second, CameraRecordState.b(trackInfo, result.second), trackInfo);
    }
}
