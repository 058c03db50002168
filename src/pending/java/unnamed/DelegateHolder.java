/*
 * Implements DelegateProvider and exposes its private DelegateProvider field through getDelegate.
 */
package unnamed;

public class  DelegateHolder  implements  DelegateProvider  {
    private DelegateProvider delegate;

    public DelegateProvider getDelegate() { return delegate; }

}
