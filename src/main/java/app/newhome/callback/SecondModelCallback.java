/*
 * Gson type token for SecondModelBean, created with a NewSecondDynaApiActivity that is held in a
 * public final field.
 */
package app.newhome.callback;

import com.calvemex.android.newhome.NewSecondDynaApiActivity;
import com.calvemex.android.newhome.model.SecondModelBean;

import com.google.gson.reflect.TypeToken;

// Subclass that keeps the generic type argument
public class SecondModelCallback extends TypeToken<SecondModelBean> {
  public final NewSecondDynaApiActivity activity;

  public SecondModelCallback(NewSecondDynaApiActivity activity) {
    this.activity = activity;
  }
}
