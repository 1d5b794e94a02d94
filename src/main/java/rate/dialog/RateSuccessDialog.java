/*
 * Confirmation dialog whose one button closes it; it can show caller-supplied text in place of the
 * layout's own.
 */
package rate.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.weltetec.depthEditor.databinding.DialogPagePurchaseMotivationalRateSuccessBinding;
import com.prilaren.hpe.R;

public class RateSuccessDialog extends Dialog{

    public DialogPagePurchaseMotivationalRateSuccessBinding binding;

    public Context context;
    /**
     * Read only in onCreate, so it must be set before the first show(); null keeps the layout's
     * text, which is what RateDialog.showSuccessDialog gets because it never sets this field.
     */
    public String content;

    public RateSuccessDialog(Context context) {
        super(context, R.style.Dialog);
        this.context = context;
    }

    public final void bindListeners() {
        binding.tvSure.setOnClickListener(this::onSureClick);
    }

    public final void onSureClick(View view) {
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogPagePurchaseMotivationalRateSuccessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (content != null) {
            binding.tvContent.setText(content);
        }
        bindListeners();
    }
}
