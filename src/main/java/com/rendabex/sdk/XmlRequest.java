/*
 * Builds a request element by appending escaped attributes, renders it with toString, and reads
 * the reply with an XmlPull parser. Callers chain put calls, send the toString text and pass the
 * response stream to parse. parse sets ok, code and message from the root and then hands each
 * nested start tag to element. Nothing resets the attributes or the verdict, so one object serves
 * one exchange.
 */
package com.rendabex.sdk;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.DataInputStream;

/**
 * One exchange with the hall server. The request is a single element,
 * {@code <request op="..." name="value" .../>}; the reply is {@code <reply ok="1|0" code="..."
 * msg="...">} holding the answer's elements, which a subclass reads one by one. Text is UTF-8.
 */
public abstract class XmlRequest {
	private final String op;
	private final StringBuilder attributes = new StringBuilder();
	/** The reply's verdict; on a refusal, code and message say why. */
	public boolean ok;
	public String code, message;

	protected XmlRequest(String op) {
		this.op = op;
	}

	/** Adds an attribute to the request; a null value is left out. */
	public XmlRequest put(String name, Object value) {
		if (value != null) {
			// Non-string values go through String.valueOf; put("page", 2) appends page="2".
			attributes.append(' ').append(name).append("=\"").append(escape(String.valueOf(value))).append('"');
		}
		return this;
	}

	private static String escape(String s) {
		// & is replaced first so that the entities added by the later replacements are not escaped
		// a second time.
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	@Override
	public String toString() {
		// op goes in unescaped, so it must be plain text without quotes.
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><request op=\"" + op + "\"" + attributes + "/>";
	}

	/** Reads the reply; anything that is not a reply document throws. */
	public void parse(DataInputStream in) throws Exception {
		XmlPullParser p = Xml.newPullParser();
		p.setInput(in, "UTF-8");
		// nextTag skips the declaration and whitespace to the first element, and require throws
		// unless that element is reply.
		p.nextTag();
		p.require(XmlPullParser.START_TAG, null, "reply");
		ok = "1".equals(p.getAttributeValue(null, "ok"));
		code = p.getAttributeValue(null, "code");
		message = p.getAttributeValue(null, "msg");
		// Every start tag below reply, at any depth, reaches element; end tags and text are
		// skipped. element reads what it needs from the parser's current position.
		for (int e = p.next(); e != XmlPullParser.END_DOCUMENT; e = p.next()) {
			if (e == XmlPullParser.START_TAG) {
				element(p);
			}
		}
	}

	/** Called for each element inside the reply, in document order. */
	protected abstract void element(XmlPullParser p);
}
