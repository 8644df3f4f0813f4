package org.quaretra.properties;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataKeys;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileManager;

import java.io.File;
import java.io.FileReader;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

public class ConverProperties extends AnAction {

    @Override
    public void actionPerformed(AnActionEvent e) {

        List<String> content = new ArrayList<String>();
        VirtualFile vfile = e.getData(DataKeys.VIRTUAL_FILE);
        String path = vfile.getPath();
        File file = new File(path);

        // The extension check ignores case, so "Messages.PROPERTIES" is accepted; directories and
        // other files get the warning below.
        if(file.isFile() && "properties".equalsIgnoreCase(vfile.getExtension())){

            try {

                // FileReader decodes with the platform default charset, which decides which
                // characters reach the escape step.
                LineNumberReader read = new LineNumberReader(new FileReader(file));
                String currentMsg;

                while((currentMsg = read.readLine()) != null){
                    // Only lines whose first character is '#' are kept as they are; an indented
                    // '#' line is escaped like any other.
                    if (currentMsg.startsWith("#")){
                        content.add(currentMsg);
                    } else {
                        StringBuffer buffer = new StringBuffer();
                        for (char ch : currentMsg.toCharArray()) {
                            String hex = Integer.toHexString(ch);
                            // characters above 0xFF become four-digit unicode escapes
                            if (hex.length() > 2) {
                                buffer.append("\\u" + ("0000" + hex).substring(hex.length()));
                            } else {
                                buffer.append(ch);
                            }
                        }
                        content.add(buffer.toString());
                    }
                }

                read.close();

                // Opening the PrintWriter truncates the file, which only works because every line
                // was already collected and the reader closed; println ends lines with the
                // platform separator.
                PrintWriter write = new PrintWriter(file);
                for (String msg : content) {
                    write.println(msg);
                }
                write.close();

                // An asynchronous refresh lets the editor pick up the rewritten content.
                VirtualFileManager.getInstance().refresh(true);

            } catch (Exception e1) {
                Messages.showWarningDialog("File IO Error!", "Error");
            }

        } else {
            Messages.showWarningDialog("Please select right file type!", "Error");
        }

    }

}
