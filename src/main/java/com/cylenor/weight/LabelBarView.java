package com.cylenor.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import app.databinding.ItemLabelBinding;
import com.cylenor.pianyichong.R;

/**
 * A setting row: icon, title and content on the left; right-hand title, subtitle, image and arrow
 * on the right. android:text gives the title and android:src the right-hand image.
 */
public class LabelBarView extends FrameLayout {
    public final ItemLabelBinding mBinding;

    public LabelBarView(Context context) {
        this(context, null);
    }

    public LabelBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBinding = ItemLabelBinding.bind(LayoutInflater.from(context).inflate(R.layout.view_label_bar, this, false));
        addView(mBinding.getRoot());
        // obtainStyledAttributes wants the attributes in ascending id order: src before text
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.src, android.R.attr.text});
        mBinding.subtitleImg.setImageDrawable(array.getDrawable(0));
        setTitleStr(array.getString(1));
        array.recycle();
    }

    public void setTitleStr(String title) {
        mBinding.title.setText(title);
    }

    public void setContentStr(String content) {
        mBinding.content.setText(content);
    }

    public void setTitleRightStr(String titleRight) {
        mBinding.titleRight.setText(titleRight);
    }

    public String getSubtitle() {
        return mBinding.subtitle.getText().toString();
    }

    public void setSubtitle(String subtitle) {
        mBinding.subtitle.setText(subtitle);
    }
}
