/*
 * Turns an XML string into a list of RevisorError objects, one per "error" element. The string is
 * kept from construction; parse() encodes it as UTF-8 through getInputStream, builds a DOM and
 * copies known attributes onto each error. Any failure while building or reading the document
 * comes out as a RuntimeException wrapping the cause, so a caller gets either the whole list or an
 * exception.
 */
package com.pelridex.parser;

import com.pelridex.model.revisor.RevisorError;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.codec.Charsets;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class LkRevisorParser {

	private String xml;

	public LkRevisorParser(String xml) {
		this.xml = xml;
	}

	/**
	 * Each call builds a new factory and rereads the stored string, so calls do not depend on each
	 * other and can be repeated.
	 */
	public List<RevisorError> parse() {
		// Get Document Builder
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();

		// Keep the parser from resolving external entities
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException ignored) {
			// Not supported by this parser
		}

		// Errors are appended in document order; a document with no "error" elements gives an
		// empty list.
		List<RevisorError> errors = new ArrayList<RevisorError>();

		// Build Document
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();

			// Parse the XML
			Document dom = builder.parse(getInputStream());

			Element root = dom.getDocumentElement();
			// getElementsByTagName matches "error" elements at any depth below the root, not the
			// root itself, in document order.
			NodeList items = root.getElementsByTagName("error");

			for (int i = 0; i < items.getLength(); i++) {
				RevisorError error = new RevisorError();
				Node item = items.item(i);
				NamedNodeMap attributes = item.getAttributes();
				// Attributes with other names are skipped, and a missing attribute means its
				// setter is never called, so that field keeps RevisorError's default.
				for (int j = 0; j < attributes.getLength(); j++) {
					Node attr = attributes.item(j);
					String name = attr.getNodeName();
					String value = attr.getNodeValue();

					switch (name) {
					case "fromx":
						// A non-numeric value makes parseInt throw; the outer catch wraps it, so
						// one bad coordinate fails the whole parse.
						error.setFromx(Integer.parseInt(value));
						break;
					case "tox":
						error.setTox(Integer.parseInt(value));
						break;
					case "fromy":
						error.setFromy(Integer.parseInt(value));
						break;
					case "toy":
						error.setToy(Integer.parseInt(value));
						break;
					case "ruleId":
						error.setRuleId(value);
						break;
					case "msg":
						error.setMsg(value);
						break;
					case "replacements":
						// Example: "a#b" gives [a, b]; split drops trailing empty strings, so
						// "a#b#" also gives [a, b], while an empty value gives [""]. Arrays.asList
						// returns a fixed-size list.
						error.setReplacements(Arrays.asList(value.split("#")));
						break;
					}

				}
				
				errors.add(error);
			}

		} catch (Exception ex) {
			// Also covers a null xml string, whose NullPointerException is raised inside
			// getInputStream within this try.
			throw new RuntimeException(ex);
		}

		return errors;

	}

	private InputStream getInputStream() {
		InputStream stream = new ByteArrayInputStream(xml.getBytes(Charsets.UTF_8));
		return stream;
	}

}
