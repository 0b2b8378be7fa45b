package filter;

import android.net.Uri;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

// Tells the sniffer which loaded resources are videos: by the file extension of the link's path.
public class VideoFilter {
    private static final Set<String> VIDEO_EXTENSIONS = new HashSet<>(Arrays.asList(
            "m3u8", "mp4", "m4v", "flv", "webm", "mkv", "mov", "avi", "3gp"));

    public boolean isVideo(String url) {
        // Only the path counts, so a query such as ?f=a.mp4 does not match. A missing path gives
        // false.
        String path = Uri.parse(url).getPath();
        if (path == null) {
            return false;
        }
        int dot = path.lastIndexOf('.');
        // Case does not matter: VIDEO.MP4 matches. A path with no dot, or one ending in a dot,
        // does not.
        return dot >= 0 && VIDEO_EXTENSIONS.contains(path.substring(dot + 1).toLowerCase(Locale.ROOT));
    }
}
