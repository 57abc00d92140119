/*
 * Unpacks the target MessageManagerImpl, the message list and the join point from its state array,
 * in that order, and runs createIfNotExists_aroundBody2 with them, returning null.
 */
package com.drarezo.im.impl;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class MessageManagerImpl$AjcClosure3 extends AroundClosure { 
public MessageManagerImpl$AjcClosure3(Object[] args) { 
super(args); 
} 
@Override
public Object run(Object[] args) { 
Object[] state = this.state; 
MessageManagerImpl ajc$this = (MessageManagerImpl) state[0];
List messages = (List) state[1];
JoinPoint joinPoint = (JoinPoint) state[2];
MessageManagerImpl.createIfNotExists_aroundBody2(ajc$this,messages,joinPoint); return null; } }
