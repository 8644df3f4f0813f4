/* Stand-in for IntelliJ IDEA: runs action args[0] of plugin.xml on path args[1], prints messages, inputs args[2] or Cancel. */
package idea;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataKeys;
import com.intellij.openapi.actionSystem.Presentation;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.TestDialog;
import com.intellij.openapi.ui.TestInputDialog;
import com.intellij.openapi.vfs.VirtualFileManager;
import com.intellij.testFramework.LightVirtualFile;
import org.mockito.Mockito;
import org.xml.sax.InputSource;

import java.io.File;
import java.lang.reflect.Field;
import javax.xml.xpath.XPathFactory;

public class Idea extends ApplicationManager {

    public static VirtualFileManager fileManager;

    public static void main(String[] args) throws Exception {
        // Application is a Mockito mock, so any call not stubbed below returns null, false or zero
        // instead of doing what the IDE would do.
        ourApplication = Mockito.mock(Application.class);
        fileManager = Mockito.mock(VirtualFileManager.class);
        Mockito.when(ourApplication.isHeadlessEnvironment()).thenReturn(true);
        Mockito.when(ourApplication.getComponent(VirtualFileManager.class)).thenReturn(fileManager);
        setDialog("ourTestImplementation", (TestDialog) message -> {
            System.out.println(message);
            return 0;
        });
        setDialog("ourTestInputImplementation", (TestInputDialog) message -> args.length > 2 ? args[2] : null);
        LightVirtualFile selected = new LightVirtualFile(new File(args[1]).getName()) {
            public String getPath() {
                return args[1];
            }
        };
        DataContext context = key -> DataKeys.VIRTUAL_FILE.getName().equals(key) ? selected : null;
        String name = XPathFactory.newInstance().newXPath().evaluate("//action[@id='" + args[0] + "']/@class",
                new InputSource(Idea.class.getResourceAsStream("/META-INF/plugin.xml")));
        AnAction action = (AnAction) Class.forName(name).newInstance();
        action.actionPerformed(new AnActionEvent(null, context, "ProjectViewPopup", new Presentation(), null, 0));
    }

    private static void setDialog(String name, Object dialog) throws Exception {
        Field field = Messages.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, dialog);
    }
}
