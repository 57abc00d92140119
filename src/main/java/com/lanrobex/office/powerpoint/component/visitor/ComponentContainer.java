package com.lanrobex.office.powerpoint.component.visitor;

/**
 * 标记当前Component可以承载其他Component
 * 
 */
public interface ComponentContainer {

}
