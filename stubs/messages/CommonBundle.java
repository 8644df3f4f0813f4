/* Stand-in for the resource bundle that IntelliJ IDEA ships and Messages loads as it starts: no entries. */
package messages;

import java.util.ListResourceBundle;

public class CommonBundle extends ListResourceBundle {
    @Override
    protected Object[][] getContents() {
        return new Object[0][];
    }
}
