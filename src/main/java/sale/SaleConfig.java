package sale;

import android.text.TextUtils;

import com.weltetec.depthEditor.app.serviceManager.config.ConfigManager;
import com.weltetec.depthEditor.app.serviceManager.config.SystemTimeMonitor;
import com.weltetec.depthEditor.app.serviceManager.config.bean.Config;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Sale periods from the remote config, read the way the other festival helpers read theirs (the
 * switch on, and the server-corrected time between the two "yyyy-MM-dd/yyyy-MM-dd" dates).
 */
public class SaleConfig {

    private static final SaleConfig INSTANCE = new SaleConfig();

    public static SaleConfig getInstance() {
        return INSTANCE;
    }

    /** The May Day sale: its switch is on and today is inside its window. */
    public boolean isMaySaleActive() {
        Config config = ConfigManager.getInstance().getConfig();
        if (config == null || !config.shouldPop24MayDayDialog) {
            return false;
        }
        return isInside(config.mayDay24FestivalDuration);
    }

    private static boolean isInside(String duration) {
        if (TextUtils.isEmpty(duration)) {
            return false;
        }
        String[] period = duration.split("/");
        if (period.length < 2) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
        try {
            Date start = format.parse(period[0]);
            Date end = format.parse(period[1]);
            Date now = new Date(SystemTimeMonitor.INSTANCE.currentServerTime());
            return now.after(start) && now.before(end);
        } catch (ParseException e) {
            return false;
        }
    }
}
