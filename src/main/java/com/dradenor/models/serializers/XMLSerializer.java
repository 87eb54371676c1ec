package com.dradenor.models.serializers;

import com.dradenor.exceptions.OnePageException;
import com.dradenor.exceptions.S3Exception;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Reads the XML answers of the S3-style file store. An answer whose root element is {@code <Error>}
 * (with {@code <Code>} and {@code <Message>}) is thrown as an S3Exception.
 */
public final class XMLSerializer {

    private static final String ERROR = "Error";
    private static final String CODE = "Code";
    private static final String MESSAGE = "Message";

    private XMLSerializer() {
    }

    public static Document documentFromString(String xml) throws OnePageException {
        if (xml == null) {
            throw new OnePageException("No XML to read").setErrorMessage("No XML to read");
        }
        try {
            DocumentBuilder builder = DocumentBuilderFactory.newInstance().newDocumentBuilder();
            builder.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            return builder.parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            throw new OnePageException("Could not read XML: " + e.getMessage()).setErrorMessage(e.getMessage());
        }
    }

    /** The document's root element; throws the S3Exception that an {@code <Error>} root describes. */
    public static Element rootElementFromDoc(Document doc) throws OnePageException {
        Element root = doc.getDocumentElement();
        if (root != null && ERROR.equals(root.getNodeName())) {
            String message = childText(root, MESSAGE);
            throw new S3Exception(message).setErrorName(childText(root, CODE)).setErrorMessage(message);
        }
        return root;
    }

    /** The S3Exception that an XML error answer describes, or null when it describes none. */
    static OnePageException errorFromString(String xml) {
        try {
            rootElementFromDoc(documentFromString(xml));
            return null;
        } catch (S3Exception e) {
            return e;
        } catch (OnePageException e) {
            return null;
        }
    }

    private static String childText(Element parent, String name) {
        NodeList children = parent.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName())) {
                return child.getTextContent();
            }
        }
        return null;
    }
}
