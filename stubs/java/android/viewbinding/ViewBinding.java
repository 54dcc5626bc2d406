/*
 * Stand-in for the view-binding runtime interface that the generated binding classes implement
 * (the build tools' own copy is not served by any registry here).
 */
package android.viewbinding;

import android.view.View;

public interface ViewBinding {
    View getRoot();
}
