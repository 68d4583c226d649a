package cn.elveza.frame;

/**
 * Tab 1 of MainActivity's footer: one H5 page.
 */
public class SecondFragment extends TyBaseFragment {

    public SecondFragment() {
        pageIndex = 1;
    }
}
