package d.a.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.InputSource;

/**
 * Stand-in for the XML-to-JSON library that the app calls under the short name d.a.a (not served
 * by any registry). The JDK parses the XML and org.json writes the JSON: an element becomes an
 * object with its attributes as string keys and its child elements under their names (repeated
 * siblings as an array, text as "content"); an element with only text becomes that text.
 */
public class b_2 {
    private final JSONObject json;

    private b_2(JSONObject json) {
        this.json = json;
    }

    @Override
    public String toString() {
        return json.toString();
    }

    /** Builder over the XML text. */
    public static class b_3 {
        private final String xml;

        public b_3(String xml) {
            this.xml = xml;
        }

        /** Parses the XML into its JSON form. */
        public b_2 a() {
            try {
                Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                        .parse(new InputSource(new StringReader(xml))).getDocumentElement();
                return new b_2(new JSONObject().put(root.getTagName(), convert(root)));
            } catch (Exception e) {
                throw new IllegalArgumentException("Not readable XML: " + e.getMessage(), e);
            }
        }

        private static Object convert(Element element) throws JSONException {
            JSONObject object = new JSONObject();
            NamedNodeMap attributes = element.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++) {
                object.put(attributes.item(i).getNodeName(), attributes.item(i).getNodeValue());
            }
            StringBuilder text = new StringBuilder();
            for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling()) {
                if (child instanceof Element) {
                    String name = ((Element) child).getTagName();
                    Object value = convert((Element) child);
                    Object earlier = object.opt(name);
                    if (earlier == null) {
                        object.put(name, value);
                    } else if (earlier instanceof JSONArray) {
                        ((JSONArray) earlier).put(value);
                    } else {
                        object.put(name, new JSONArray().put(earlier).put(value));
                    }
                } else if (child.getNodeType() == Node.TEXT_NODE || child.getNodeType() == Node.CDATA_SECTION_NODE) {
                    text.append(child.getNodeValue());
                }
            }
            String content = text.toString().trim();
            if (object.length() == 0) return content;
            if (!content.isEmpty()) object.put("content", content);
            return object;
        }
    }
}
