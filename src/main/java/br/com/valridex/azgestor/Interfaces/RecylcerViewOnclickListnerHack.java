/*
 * Callback contract that receives a clicked view together with its position.
 */
package br.com.valridex.azgestor.Interfaces;

import android.view.View;

public interface RecylcerViewOnclickListnerHack {
    public void onClickListner(View view, int position);
}
