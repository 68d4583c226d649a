package cn.elveza.frame;

/**
 * Tab 0 of MainActivity's footer: one H5 page.
 */
public class HomeFragment extends TyBaseFragment {

    public HomeFragment() {
        pageIndex = 0;
    }
}
