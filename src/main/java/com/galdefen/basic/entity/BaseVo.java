/*
 * Empty Serializable base for value objects, with a fixed serialVersionUID.
 */
package com.galdefen.basic.entity;

import java.io.Serializable;

/**
 * BaseVO是所有VO类的基类</br>
 * 所有VO类必须直接或间接的继承此类本类直接或间接的继承至Serializable</br>
 *
 */
public class BaseVo implements Serializable {

	private static final long serialVersionUID = -1440223145922838451L;
		
}
