/*
 * An EaseUser whose username is lower-cased on creation; a null name throws.
 */
package com.quanevik.qzbt.utils.imutil.domain;

import com.hyphenate.easeui.domain.EaseUser;

public class RobotUser extends EaseUser{
	
	public RobotUser(String username){
		super(username.toLowerCase());
	}
}
