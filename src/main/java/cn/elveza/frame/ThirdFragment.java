package cn.elveza.frame;

/**
 * Tab 2 of MainActivity's footer: one H5 page.
 */
public class ThirdFragment extends TyBaseFragment {

    public ThirdFragment() {
        pageIndex = 2;
    }
}
