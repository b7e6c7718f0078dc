// Stand-in for the applet host (a browser's applet plug-in), which no JDK 17 provides: it does the
// host's part and no more. Usage: AppletHost APPLETCLASS [name=value ...]
package host;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands an applet its name=value parameters from a map, and in main shows the applet in a window.
 */
public class AppletHost
  implements AppletStub
{
  private Map<String, String> parameters = new HashMap<>();
  
  // Takes the applet's parameters as name=value.
  public AppletHost(String... namesAndValues)
  {
    for (String nameAndValue : namesAndValues)
    {
      int equals = nameAndValue.indexOf('=');
      parameters.put(nameAndValue.substring(0, equals), nameAndValue.substring(equals + 1));
    }
  }
  
  public String getParameter(String name)
  {
    return parameters.get(name);
  }
  
  public boolean isActive()
  {
    // Always true, even before start and after stop, unlike a real host.
    return true;
  }
  
  public URL getDocumentBase()
  {
    return null;
  }
  
  public URL getCodeBase()
  {
    return null;
  }
  
  public AppletContext getAppletContext()
  {
    return null;
  }
  
  public void appletResize(int width, int height) {}
  
  public static void main(String[] args)
    throws ReflectiveOperationException
  {
    Applet applet = (Applet)Class.forName(args[0]).getDeclaredConstructor().newInstance();
    applet.setStub(new AppletHost(Arrays.copyOfRange(args, 1, args.length)));
    applet.init();
    applet.start();
    Frame frame = new Frame(args[0]);
    applet.setPreferredSize(applet.getSize());
    frame.add(applet);
    frame.pack();
    frame.addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent event)
      {
        System.exit(0);
      }
    });
    frame.setVisible(true);
  }
}
