/*
 * A dialog with a transparent style that shows an animated loading image, loaded with Glide into
 * its icon view.
 */
package purchase2;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.accordion.pro.camera.R;
import com.weltetec.depthEditor.databinding.CommonLoadingViewContentBinding;

public class LoadingDialog extends Dialog {
    public Context context;
    public CommonLoadingViewContentBinding binding;

    public LoadingDialog(@NonNull Context context) {
        super(context, R.style.TransparentDialog);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = CommonLoadingViewContentBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The context stored by the constructor scopes the Glide request.
        com.bumptech.glide.Glide.with(context).load(R.drawable.bridavia_loading).into(binding.ivIcon);
    }
}
