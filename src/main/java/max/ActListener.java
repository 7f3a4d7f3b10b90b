/*
 * Stores the SSSMainClass passed in; actionPerformed ignores every event.
 */
package max;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ActListener implements ActionListener{
  SSSMainClass adaptee;

  ActListener(SSSMainClass adaptee){
    this.adaptee = adaptee;
  }

  public void actionPerformed(ActionEvent e) {

  }

}
