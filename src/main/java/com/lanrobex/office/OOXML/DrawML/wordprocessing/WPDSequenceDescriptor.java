package com.lanrobex.office.OOXML.DrawML.wordprocessing;

import com.lanrobex.office.OOXML.OOXMLSequenceDescriptor;
import com.lanrobex.office.OOXML.OOXMLTagHandler;

/*
<xsd:group name="EG_WrapType">
		<xsd:choice>
			<xsd:element name="wrapNone" type="CT_WrapNone"/>
			<xsd:element name="wrapSquare" type="CT_WrapSquare"/>
			<xsd:element name="wrapTight" type="CT_WrapTight"/>
			<xsd:element name="wrapThrough" type="CT_WrapThrough"/>
			<xsd:element name="wrapTopAndBottom" type="CT_WrapTopBottom"/>
		</xsd:choice>
	</xsd:group>


	<xsd:complexType name="CT_Inline">
		<xsd:sequence>
			<xsd:element name="extent" type="CT_PositiveSize2D" minOccurs="1" maxOccurs="1"/>
			<xsd:element name="effectExtent" type="CT_EffectExtent" minOccurs="0" maxOccurs="1"/>
			<xsd:element name="docPr" type="CT_NonVisualDrawingProps" minOccurs="1" maxOccurs="1"/>
			<xsd:element name="cNvGraphicFramePr" type="CT_NonVisualGraphicFrameProperties" minOccurs="0" maxOccurs="1"/>
			<xsd:element ref="a:graphic" minOccurs="1" maxOccurs="1"/>
		</xsd:sequence>
		<xsd:attribute name="distT" type="ST_WrapDistance" use="optional" default="0"/>
		<xsd:attribute name="distB" type="ST_WrapDistance" use="optional" default="0"/>
		<xsd:attribute name="distL" type="ST_WrapDistance" use="optional" default="114300"/>
		<xsd:attribute name="distR" type="ST_WrapDistance" use="optional" default="114300"/>
	</xsd:complexType>

    <element ref="a:extLst" minOccurs="0" maxOccurs="1"/>

    <xsd:complexType name="CT_Anchor">
        <xsd:sequence>
            <xsd:element name="simplePos" type="CT_Position" minOccurs="0" maxOccurs="0"/>
            <xsd:element name="positionH" type="CT_PosH" minOccurs="1" maxOccurs="1"/>
            <xsd:element name="positionV" type="CT_PosV" minOccurs="1" maxOccurs="1"/>
            <xsd:element name="extent" type="CT_PositiveSize2D" minOccurs="1" maxOccurs="1"/>
            <xsd:element name="effectExtent" type="CT_EffectExtent" minOccurs="0" maxOccurs="1"/>
            <xsd:group ref="EG_WrapType" minOccurs="1" maxOccurs="1"/>
            <xsd:element name="docPr" type="CT_NonVisualDrawingProps" minOccurs="1" maxOccurs="1"/>
            <xsd:element name="cNvGraphicFramePr" type="CT_NonVisualGraphicFrameProperties" minOccurs="0" maxOccurs="1"/>
            <xsd:element ref="a:graphic" minOccurs="1" maxOccurs="1"/>
        </xsd:sequence>
        <xsd:attribute name="distT" type="ST_WrapDistance" use="optional" default="0"/>
        <xsd:attribute name="distB" type="ST_WrapDistance" use="optional" default="0"/>
        <xsd:attribute name="distL" type="ST_WrapDistance" use="optional" default="114300"/>
        <xsd:attribute name="distR" type="ST_WrapDistance" use="optional" default="114300"/>
        <xsd:attribute name="simplePos" type="s:ST_OnOff" default="0"/>
        <xsd:attribute name="relativeHeight" type="xsd:unsignedInt" use="required"/>
        <xsd:attribute name="behindDoc" type="xsd:boolean" use="required"/>
        <xsd:attribute name="locked" type="xsd:boolean" use="required"/>
        <xsd:attribute name="layoutInCell" type="xsd:boolean" use="required"/>
        <xsd:attribute name="hidden" type="xsd:boolean" use="optional"/>
        <xsd:attribute name="allowOverlap" type="xsd:boolean" use="required"/>
    </xsd:complexType>

*/

public class WPDSequenceDescriptor extends OOXMLSequenceDescriptor {

    /**
     * All descriptors are bound to namespace ID -1001, the wordprocessing drawing namespace used
     * by the anchor and inline handlers.
     */
    public WPDSequenceDescriptor(String tagName) {
        super(-1001, tagName);
    }

    /**
     * The handler receives the element's content; with no handler, the element is accepted but not
     * read.
     */
    public WPDSequenceDescriptor(String tagName, OOXMLTagHandler handler) {
        super(-1001, tagName, handler);
    }

    /**
     * required marks elements whose minOccurs is 1; the sequence handler rejects input that lacks
     * them.
     */
    public WPDSequenceDescriptor(String tagName, OOXMLTagHandler handler, boolean required) {
        super( -1001, tagName, handler, required);
    }
}
