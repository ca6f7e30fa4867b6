/*
 * Gson type token for a list of VodBean.DataBean, created with a NewSecondStarActivity that is
 * held in a public final field.
 */
package app.newhome.callback;

import com.kk.taurus.playerbase.entity.VodBean;
import com.calvemex.android.newhome.NewSecondStarActivity;

import com.google.gson.reflect.TypeToken;

import java.util.List;

// Subclass that keeps the generic type argument
public class VodListCallback extends TypeToken<List<VodBean.DataBean>> {
  public final NewSecondStarActivity activity;

  public VodListCallback(NewSecondStarActivity activity) {
    this.activity = activity;
  }
}
