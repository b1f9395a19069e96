/*
 * Parses an XML string into a DOM Document and hands it to the subclass handler, whose return
 * value becomes the result. Parser setup errors, XML errors and read errors are printed and turn
 * into a null result. The input stream is closed in finally on every path.
 */
package com.letv.component.core.http.parse;

import com.letv.component.core.http.exception.ParseException;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public abstract class LetvDomParser extends LetvBaseParser {

	public LetvDomParser() {
		// The no-argument form passes 0 to the base parser.
		super(0);
	}

	@Override
	public Object parse(String str) throws ParseException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// refuse external entities where the parser supports it
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException e) {
			// feature not supported by this parser
		}
		ByteArrayInputStream inputStream = null;
		Document document;
		try {
			DocumentBuilder builder = factory.newDocumentBuilder();
			// The string becomes bytes in the platform default charset before parsing.
			inputStream = new ByteArrayInputStream(str.getBytes());
			document = builder.parse(inputStream);
			return handler(document);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// This is reached only after one of the caught exceptions, so null signals a failed parse.
		return null;
	}

	public LetvDomParser(int i) {
		super(i);
	}

	/**
	 * 由于我们要解析的xml文件的格式不同，所以交给子类去进行解析
	 * @param doc：当前解析的文档
	 */
	public abstract Object handler(final Document doc);

}
