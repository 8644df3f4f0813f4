/*
 * Creates an empty .properties file whose base name the user types into a dialog. When the
 * selection is a directory the file goes inside it, and when it is a file the file goes into its
 * parent directory. A cancelled or empty entry creates nothing, and an existing file with that
 * name is left untouched. The virtual file system is refreshed at the end of every run.
 */
package org.quaretra.properties;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataKeys;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;

import java.io.File;
import java.io.IOException;

public class PropertiesManage extends AnAction {
    @Override
    public void actionPerformed(AnActionEvent e) {

        File file;
        File parent;

        Project project = e.getData(DataKeys.PROJECT);
        VirtualFile vfile = e.getData(DataKeys.VIRTUAL_FILE);
        String path = vfile.getPath();
        File pfile = new File(path);

        if (pfile.isDirectory() ) {

            // showInputDialog returns null when the dialog is cancelled, which the next check
            // treats like an empty name.
            String name = Messages.showInputDialog(project, "Please input file name", "File Name", Messages.getInformationIcon());

            if(name != null && !name.equals("")){
                // Typing "messages" gives "messages.properties"; a name already ending in
                // ".properties" gets the suffix a second time.
                String fileName = name + ".properties";
                file = new File(pfile,fileName);
                // Skipping existing files keeps their content from being replaced.
                if (!file.exists()){
                    try {
                        file.createNewFile();
                    } catch (IOException e1) {
                        // A failed creation is only printed to the error stream; the user sees no
                        // dialog.
                        e1.printStackTrace();
                    }
                }
            }

        } else if (pfile.isFile()) {

            // For a selected file the new file is created beside it rather than inside it.
            parent = pfile.getParentFile();
            String name = Messages.showInputDialog(project, "Please input file name", "File Name", Messages.getInformationIcon());

            if (name != null && !name.equals("")) {
                String fileName = name+".properties";
                file = new File(parent,fileName);
                if (!file.exists()){
                    try {
                        file.createNewFile();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }
        // Runs even when no file was created, so the project view stays in sync either way.
        VirtualFileManager.getInstance().refresh(true);
    }
}
