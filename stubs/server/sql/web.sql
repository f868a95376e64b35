-- Stand-in data for mode WEB (database "web", menu MenuActivity; part web): the server menu that
-- anda/Anda_mn.asp serves (cd_type 0001, levels 01..05), the web pages its items open (plain HTML tables
-- made from the tables below) and the order lines barcodeActivity lists (0003).
-- Not the company's data: plain invented rows for the tests. Format: stubs/server/README.md.

-- @schema
-- menu rows in display order; mn_link's first two characters are dropped by the app ("./x.asp" -> "x.asp")
CREATE TABLE web_menu (
    mn_type  VARCHAR(4)   NOT NULL,
    mn_seq   INT          NOT NULL,
    mn_level VARCHAR(2)   NOT NULL,
    mn_name  VARCHAR(50)  NOT NULL,
    mn_link  VARCHAR(100) NOT NULL,
    mn_parm  VARCHAR(100) NOT NULL,
    PRIMARY KEY (mn_type, mn_seq)
);
-- order lines: document = sl_date + sl_seq, line sl_slno; sl_cont2 customer, sl_cont1 item, cd_amnt2 qty
CREATE TABLE web_order (
    sl_date  VARCHAR(8)  NOT NULL,
    sl_seq   VARCHAR(10) NOT NULL,
    sl_slno  VARCHAR(10) NOT NULL,
    sl_cont2 VARCHAR(20) NOT NULL,
    cp_sang  VARCHAR(50) NOT NULL,
    sl_cont1 VARCHAR(20) NOT NULL,
    prod_nm  VARCHAR(50) NOT NULL,
    cd_amnt2 INT NOT NULL,
    PRIMARY KEY (sl_date, sl_seq, sl_slno)
);
CREATE TABLE web_cust (
    cp_code VARCHAR(20) PRIMARY KEY,
    cp_sang VARCHAR(50) NOT NULL,
    cp_type VARCHAR(2)  NOT NULL,
    cp_tel  VARCHAR(20) NOT NULL
);
CREATE TABLE web_stock (
    wh_code VARCHAR(4)  NOT NULL,
    wh_name VARCHAR(50) NOT NULL,
    cd_code VARCHAR(20) NOT NULL,
    cd_name VARCHAR(50) NOT NULL,
    wh_su   INT NOT NULL,
    PRIMARY KEY (wh_code, cd_code)
);
CREATE TABLE web_notice (
    nt_type  VARCHAR(2)   NOT NULL,
    nt_date  VARCHAR(8)   NOT NULL,
    nt_title VARCHAR(100) NOT NULL
);
INSERT INTO web_menu VALUES
    ('0001', 1, '01', 'ERP', './web/Main.asp', 'gubun=0'),
    ('0001', 2, '02', '영업관리', './web/Order_list.asp', 'gubun=1'),
    ('0001', 3, '03', '수주현황', './web/Order_list.asp', 'gubun=1'),
    ('0001', 4, '03', '거래처현황', './web/Cust_list.asp', 'cp_type=01'),
    ('0001', 5, '02', '재고관리', './web/Stock_list.asp', 'wh_code=ALL'),
    ('0001', 6, '03', '재고현황', './web/Stock_list.asp', 'wh_code=ALL'),
    ('0001', 7, '03', '창고별', './web/Stock_list.asp', 'wh_code=ALL'),
    ('0001', 8, '04', '제1창고', './web/Stock_list.asp', 'wh_code=W01'),
    ('0001', 9, '05', '제1창고 재고', './web/Stock_list.asp', 'wh_code=W01'),
    ('0001', 10, '02', '공지사항', './web/Notice_list.asp', 'nt_type=01');
INSERT INTO web_order VALUES
    ('20170926', '0000000007', '0000000001', 'C100', '대한상사', 'P010018', '볼트 M8', 120),
    ('20170926', '0000000007', '0000000002', 'C100', '대한상사', 'P010019', '너트 M8', 80),
    ('20170926', '0000000008', '0000000001', 'C200', '미래유통', 'P020001', '와셔 8mm', 10);
INSERT INTO web_cust VALUES
    ('C100', '대한상사', '01', '02-111-2222'), ('C200', '미래유통', '01', '02-333-4444'), ('V100', '한국자재', '02', '031-555-6666');
INSERT INTO web_stock VALUES
    ('W01', '제1창고', 'P010018', '볼트 M8', 300), ('W01', '제1창고', 'P010019', '너트 M8', 250),
    ('W02', '제2창고', 'P020001', '와셔 8mm', 900);
INSERT INTO web_notice VALUES ('01', '20240102', '시스템 점검 안내'), ('02', '20240103', '내부 공지');

-- the options menu of MenuActivity (also opened from ycbarp01 b_4) and of MenuSch / the report screens,
-- for every database: NAME, LEVEL, LINK, PARM per row; the pages below are the ones its items open
-- @xmlpage anda/Anda_mn.asp
SELECT mn_name AS "NAME", mn_level AS "LEVEL", mn_link AS "LINK", mn_parm AS "PARM" FROM web_menu
 WHERE mn_type = :cd_type ORDER BY mn_seq;

-- @page web/Main.asp
SELECT mn_name AS "메뉴" FROM web_menu WHERE mn_level = '02' ORDER BY mn_seq;

-- @page web/Order_list.asp
SELECT sl_date AS "일자", sl_seq AS "번호", sl_slno AS "순번", cp_sang AS "거래처", sl_cont1 AS "품번",
       prod_nm AS "품명", cd_amnt2 AS "수량"
  FROM web_order ORDER BY sl_date, sl_seq, sl_slno;

-- @page web/Cust_list.asp
SELECT cp_code AS "코드", cp_sang AS "상호", cp_tel AS "전화" FROM web_cust WHERE cp_type = :cp_type ORDER BY cp_code;

-- @page web/Stock_list.asp
SELECT wh_name AS "창고", cd_code AS "품번", cd_name AS "품명", wh_su AS "재고" FROM web_stock
 WHERE :wh_code = 'ALL' OR wh_code = :wh_code ORDER BY wh_code, cd_code;

-- @page web/Notice_list.asp
SELECT nt_date AS "일자", nt_title AS "제목" FROM web_notice WHERE nt_type = :nt_type ORDER BY nt_date;

-- barcodeActivity (developer test page; Barcode in the options menu of MenuActivity, MenuSchActivity and
-- the report screens, so any database): the lines of document :1 (8-digit date + 10-digit number)
-- @xml 0003
SELECT sl_date AS "SL_DATE", sl_seq AS "SL_SEQ", sl_slno AS "SL_SLNO", sl_cont2 AS "SL_CONT2", cp_sang AS "CP_SANG",
       sl_cont1 AS "SL_CONT1", prod_nm AS "PROD_NM", cd_amnt2 AS "CD_AMNT2"
  FROM web_order WHERE sl_date = SUBSTRING(:1, 1, 8) AND sl_seq = SUBSTRING(:1, 9, 10)
 ORDER BY sl_slno;
