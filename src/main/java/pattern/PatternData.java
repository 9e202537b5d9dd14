package pattern;

import com.pelbevex.photo.collage.R;

import java.util.ArrayList;
import java.util.List;

/** The background pattern groups shipped with the app. */
public final class PatternData {
    private PatternData() {
    }

    public static List<PatternGroup> getGroups() {
        List<PatternGroup> groups = new ArrayList<>();
        groups.add(new PatternGroup(R.drawable.pattern_dots_icon, new int[]{R.drawable.pattern_dots_1,
                R.drawable.pattern_dots_2, R.drawable.pattern_dots_3, R.drawable.pattern_dots_4}));
        groups.add(new PatternGroup(R.drawable.pattern_warm_icon, new int[]{R.drawable.pattern_warm_1,
                R.drawable.pattern_warm_2, R.drawable.pattern_warm_3, R.drawable.pattern_warm_4}));
        return groups;
    }
}
