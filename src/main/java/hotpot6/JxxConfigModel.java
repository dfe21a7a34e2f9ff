/*
 * Holds references to a configuration DOM document and its root, shared and specific nodes, plus
 * an unsaved flag and one space-separated string of exercise tags.
 */
package hotpot6;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class JxxConfigModel extends GenericDomModel{

  boolean configUnsaved = false;

  String allPotXmlTags = "jcloze jcross jmatch jmix jquiz";
  String potXmlTag;

  Document jxxConfigDomDoc = null;
  Node jxxConfigRootNode = null;

  Node jxxConfigSharedNode = null;
  Node jxxConfigSpecificNode = null;

  String temp_String;
  boolean temp_bool;

  HbsUtil hbsUtils = new HbsUtil();

//--------------------------------------------------------------Constructor
  public JxxConfigModel(String potXmlTagIn) {
  }

}
