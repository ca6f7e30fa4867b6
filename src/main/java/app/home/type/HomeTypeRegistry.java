/*
 * Builds the presenter selector for the home page rows by binding item model classes to
 * presenters. Six row presenters are registered with ma.class, each after calls to hc, fc and gc
 * with false. One presenter instance serves every item class of its family; for example, the one
 * SinglePresenter serves SingleItemOne to SingleItemFive and also SingleItemSix. Footer and
 * TypeSeven each get their own presenter.
 */
package app.home.type;

import a.q.i.ma;

import android.content.Context;

import com.calvemex.android.newhome.model.Footer;
import com.calvemex.android.newhome.model.TypeSeven;

import app.base.TypePresenterSelector;
import app.home.row.DoubleItemOne;
import app.home.row.DoubleItemTwo;
import app.home.row.FiveItem;
import app.home.row.FooterPresenter;
import app.home.row.FourItemFour;
import app.home.row.FourItemOne;
import app.home.row.FourItemThree;
import app.home.row.FourItemTwo;
import app.home.row.SingleItemFive;
import app.home.row.SingleItemFour;
import app.home.row.SingleItemOne;
import app.home.row.SingleItemSix;
import app.home.row.SingleItemThree;
import app.home.row.SingleItemTwo;
import app.home.row.SixItem;
import app.home.row.SixRowConfig;
import app.home.row.TripleItemOne;
import app.home.row.TripleItemTwo;
import app.home.row.TypeSevenPresenter;
import app.home.row.presenter.DoublePresenter;
import app.home.row.presenter.FivePresenter;
import app.home.row.presenter.FourPresenter;
import app.home.row.presenter.GridPresenter;
import app.home.row.presenter.SinglePresenter;
import app.home.row.presenter.SixPresenter;
import app.home.row.presenter.TriplePresenter;

public class HomeTypeRegistry extends TypePresenterSelector {
    public Context mContext;

    public HomeTypeRegistry(Context context) {
        this.mContext = context;
        GridPresenter grid = new GridPresenter();
        grid.hc(false);
        grid.fc(false);
        grid.gc(false);
        SinglePresenter single = new SinglePresenter();
        single.hc(false);
        single.fc(false);
        single.gc(false);
        // The SinglePresenter instance is shared by every single-item class, so any change to its
        // setup applies to all of them, including SingleItemSix further down.
        register(ma.class, single, SingleItemOne.class);
        register(ma.class, single, SingleItemTwo.class);
        register(ma.class, single, SingleItemThree.class);
        register(ma.class, single, SingleItemFour.class);
        register(ma.class, single, SingleItemFive.class);
        // The double, triple, four and five presenters take the context, while the single and six
        // presenters do not.
        DoublePresenter doublei = new DoublePresenter(mContext);
        doublei.hc(false);
        doublei.fc(false);
        doublei.gc(false);
        register(ma.class, doublei, DoubleItemOne.class);
        register(ma.class, doublei, DoubleItemTwo.class);
        TriplePresenter triple = new TriplePresenter(mContext);
        triple.hc(false);
        triple.fc(false);
        triple.gc(false);
        register(ma.class, triple, TripleItemOne.class);
        register(ma.class, triple, TripleItemTwo.class);
        FourPresenter four = new FourPresenter(mContext);
        four.hc(false);
        four.fc(false);
        four.gc(false);
        register(ma.class, four, FourItemOne.class);
        register(ma.class, four, FourItemTwo.class);
        register(ma.class, four, FourItemThree.class);
        register(ma.class, four, FourItemFour.class);
        FivePresenter five = new FivePresenter(mContext);
        five.hc(false);
        five.fc(false);
        five.gc(false);
        register(ma.class, five, FiveItem.class);
        SixPresenter six = new SixPresenter();
        six.hc(false);
        six.fc(false);
        six.gc(false);
        // Only SixPresenter is passed a SixRowConfig, through its a method, before it is
        // registered.
        six.a(new SixRowConfig());
        register(ma.class, six, SixItem.class);
        register(ma.class, single, SingleItemSix.class);
        // Footer and TypeSeven use the two-argument register, with no ma.class or item class, and
        // each gets a new presenter.
        register(Footer.class, new FooterPresenter());
        register(TypeSeven.class, new TypeSevenPresenter());
    }
}
