package app.newhome.callback;

import com.calvemex.android.newhome.NewSecondDynaApiActivity;
import com.calvemex.android.newhome.model.SecondModelBean;

import app.data.TypeHolder;

// Subclass that keeps the generic type argument
public class SecondModelCallback extends TypeHolder<SecondModelBean> {
  /**
   * Reference to the owning screen. The class adds no behaviour of its own.
   */
  public final NewSecondDynaApiActivity activity;

  public SecondModelCallback(NewSecondDynaApiActivity activity) {
    this.activity = activity;
  }
}
