package cn.elveza.frame;

/**
 * Tab 3 of MainActivity's footer: one H5 page.
 */
public class FourthFragment extends TyBaseFragment {

    public FourthFragment() {
        pageIndex = 3;
    }
}
