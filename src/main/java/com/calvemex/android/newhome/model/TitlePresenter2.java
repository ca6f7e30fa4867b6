package com.calvemex.android.newhome.model;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

import com.yby.v11.myviu.R;

import app.title.TitleFocusCallback;
import app.title.TitleSelectCallback;

/**
 * Shows a FirstTitleBean.DataBean's name in tv_main_title; a click selects the title, a focus
 * change is reported to the focus callback.
 */
public class TitlePresenter2 extends Presenter {

    public final Context context;
    public final TitleSelectCallback selectCallback;
    public final TitleFocusCallback focusCallback;

    public TitlePresenter2(Context context, TitleSelectCallback selectCallback, TitleFocusCallback focusCallback) {
        this.context = context;
        this.selectCallback = selectCallback;
        this.focusCallback = focusCallback;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_main_title, parent, false);
        // The bound title is kept in the tag; the listeners are set once, before the item bridge
        // chains its focus highlight to them.
        view.setOnClickListener(v -> selectCallback.onTitleSelected((FirstTitleBean.DataBean) v.getTag()));
        view.setOnFocusChangeListener((v, hasFocus) -> {
            if (v.getTag() != null) {
                focusCallback.onTitleFocusChanged((FirstTitleBean.DataBean) v.getTag(), hasFocus);
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, Object item) {
        FirstTitleBean.DataBean dataBean = (FirstTitleBean.DataBean) item;
        viewHolder.view.setTag(dataBean);
        TextView tvTitle = viewHolder.view.findViewById(R.id.tv_main_title);
        tvTitle.setText(dataBean.getName());
    }

    @Override
    public void onUnbindViewHolder(ViewHolder viewHolder) {
        viewHolder.view.setTag(null);
    }
}
