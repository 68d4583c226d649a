package cn.elveza.frame;

/**
 * Tab 4 of MainActivity's footer: one H5 page.
 */
public class FifthFragment extends TyBaseFragment {

    public FifthFragment() {
        pageIndex = 4;
    }
}
