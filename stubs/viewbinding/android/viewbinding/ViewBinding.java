/*
 * Stand-in for android.viewbinding.ViewBinding (Android's view-binding runtime, which no registry here
 * serves): the one member that the classes under databinding/ implement.
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
