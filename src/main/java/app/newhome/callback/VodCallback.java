package app.newhome.callback;

import com.kk.taurus.playerbase.entity.VodBean;

import com.google.gson.reflect.TypeToken;

// Subclass that keeps the generic type argument
public class VodCallback extends TypeToken<VodBean> {
  /**
   * Reference to the owning loader. The class adds no behaviour of its own.
   */
  public final VodDataLoader parent;

  public VodCallback(VodDataLoader parent) {
    this.parent = parent;
  }
}
