/*
 * Pages through a copied list of user works as a long loop and inflates one bound view per page.
 * Each page shows a portrait, a name and a work picture with after and before toggles. Tapping the
 * picture passes the source chosen by the toggles to the listener, and the cancel button calls
 * onClose.
 */
package app.result.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.accordion.pro.camera.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.weltetec.depthEditor.app.page.result.bean.UserWorkInfo;
import com.weltetec.depthEditor.databinding.PageResultUserWorkContentViewBinding;

import java.util.ArrayList;
import java.util.List;

import base.AssetFiles;
import common.UrlUtil;

public class UserWorkPagerAdapter extends PagerAdapter {
    /**
     * A new list filled from the constructor argument, so later adds or removes on the caller's
     * list do not reach the pager.
     */
    public List<UserWorkInfo> userWorks = new ArrayList<>();

    public UserWorkListener listener;

    public UserWorkPagerAdapter(List<UserWorkInfo> originUserWorks) {
        this.userWorks.addAll(originUserWorks);
    }

    /**
     * Reports 100 pages per work so the user can swipe far in either direction, and
     * instantiateItem maps a page back with a modulo. An empty list gives 0 pages.
     */
    @Override
    public int getCount() {
        return userWorks.size() * 100;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * Inflates straight into the container and returns the root, which isViewFromObject matches by
     * identity and destroyItem removes. With 3 works, page 7 shows work 7 % 3 = 1.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        PageResultUserWorkContentViewBinding binding = PageResultUserWorkContentViewBinding.inflate(inflater, container, true);
        int index = position % userWorks.size();
        UserWorkInfo item = userWorks.get(index);
        bindUserWork(item, binding);
        return binding.getRoot();
    }

    /**
     * Both pictures come from bundled assets when the after picture exists there, and otherwise
     * from the remote resource URL; only the after file is checked.
     */
    public void bindUserWork(UserWorkInfo item, final PageResultUserWorkContentViewBinding binding) {
        String avatarUrl = "file:///android_asset/" + item.userPortraitUrl;
        Glide.with(binding.ivUserAvatar).load(avatarUrl).into(binding.ivUserAvatar);
        binding.tvUserName.setText(item.userName);

        String afterWorkInput, beforeWorkInput;
        if (AssetFiles.exists(binding.getRoot().getContext(), item.userAfterWorkPictureUrl)) {
            afterWorkInput = "file:///android_asset/" + item.userAfterWorkPictureUrl;
            beforeWorkInput = "file:///android_asset/" + item.userBeforeWorkPictureUrl;
        } else {
            afterWorkInput = UrlUtil.getResourceUrl(item.userAfterWorkPictureUrl);
            beforeWorkInput = UrlUtil.getResourceUrl(item.userBeforeWorkPictureUrl);
        }

        final RequestOptions options = new RequestOptions().placeholder(R.drawable.popup_lens_graphic_logo);

        Glide.with(binding.ivWorkPicture)
                .load(afterWorkInput)
                .apply(options)
                .into(binding.ivWorkPicture);

        // A one-element array lets the click lambdas change the current source, so a picture tap
        // reads the latest choice; it starts on the after picture.
        final String[] src = {afterWorkInput};
        binding.rlAfterBtn.setSelected(true);

        binding.rlAfterBtn.setOnClickListener(v -> {
            binding.rlAfterBtn.setSelected(true);
            binding.rlBeforeBtn.setSelected(false);

            // Using the current drawable as placeholder keeps the old picture visible until the
            // new one loads.
            Glide.with(binding.ivWorkPicture)
                    .load(afterWorkInput)
                    .apply(new RequestOptions().placeholder(binding.ivWorkPicture.getDrawable()))
                    .into(binding.ivWorkPicture);
            src[0] = afterWorkInput;
        });

        binding.rlBeforeBtn.setOnClickListener(v -> {
            binding.rlAfterBtn.setSelected(false);
            binding.rlBeforeBtn.setSelected(true);

            Glide.with(binding.ivWorkPicture)
                    .load(beforeWorkInput)
                    .apply(new RequestOptions().placeholder(binding.ivWorkPicture.getDrawable()))
                    .into(binding.ivWorkPicture);
            src[0] = beforeWorkInput;
        });

        binding.ivCancel.setOnClickListener(this::onCancelClick);
        binding.ivWorkPicture.setOnClickListener(v -> onPictureClick(src, v));
    }

    public final void onCancelClick(final View view) {
        if (listener != null) {
            listener.onClose();
        }
    }

    /**
     * Sends whichever source the toggles chose last; without a listener, nothing happens.
     */
    public final void onPictureClick(final String[] source, final View view) {
        if (listener != null) {
            listener.onPictureSelected(source[0]);
        }
    }

    public void setListener(UserWorkListener listener) {
        this.listener = listener;
    }
}
