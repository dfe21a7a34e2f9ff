/*
 * Holds a DOM document for the interface definition and one node reference per section; all of
 * them start as null.
 */
package hotpot6;

import java.io.File;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class JxxIfModel extends GenericDomModel{

  Document jxxIfDomDoc = null;
  Node jxxIfRootNode = null;
  Node jxxIfMenusNode = null;
  Node jxxIfBooleansNode = null;
  Node jxxIfComponentsNode = null;
  Node jxxIfConfigComponentsNode = null;
  Node jxxIfTranslateIntefaceComponentsNode = null;
  Node jxxIfMessagesNode = null;

//--------------------------------------------------------------Constructor
  public JxxIfModel(File interfaceFile) {
  }
}
