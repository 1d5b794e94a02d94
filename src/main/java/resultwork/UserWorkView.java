package resultwork;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetec.depthEditor.app.page.Event;
import com.weltetec.depthEditor.app.page.result.bean.UserWorkInfo;
import com.weltetec.depthEditor.databinding.PageResultUserWorkViewBinding;

import java.util.List;

import app.result.ui.UserWorkPagerAdapter;
import result.ResultDataManager;

/**
 * The result page's user-works panel: while its presenter shows it, the works of the user-works
 * config page by in a looping pager inside the container the page hands over; otherwise it is
 * taken off.
 */
public class UserWorkView {

    public PageResultUserWorkViewBinding binding;
    public UserWorkPresenter presenter;

    public void setPresenter(UserWorkPresenter presenter) {
        this.presenter = presenter;
    }

    public void handleEvent(Event event, ViewGroup parent) {
        if (presenter == null || parent == null) {
            return;
        }
        if (presenter.isShown()) {
            if (binding == null) {
                binding = PageResultUserWorkViewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, true);
                ResultDataManager.getInstance().loadUserWorks(this::showUserWorks);
            }
        } else if (binding != null) {
            binding.viewPager.stopAutoScroll();
            ViewGroup holder = (ViewGroup) binding.getRoot().getParent();
            if (holder != null) {
                holder.removeView(binding.getRoot());
            }
            binding = null;
        }
    }

    public final void showUserWorks(List<UserWorkInfo> works) {
        if (binding == null || works == null || works.isEmpty()) {
            return;
        }
        UserWorkPagerAdapter adapter = new UserWorkPagerAdapter(works);
        binding.viewPager.setAdapter(adapter);
        binding.viewPager.setDelay(4000);
        binding.viewPager.startAutoScroll();
        // The middle page lets the pager scroll either way from the first work shown.
        binding.viewPager.setCurrentItem(adapter.getCount() / 2, false);
    }
}
